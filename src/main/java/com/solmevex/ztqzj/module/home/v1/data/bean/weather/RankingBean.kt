/*
 * Immutable ranking row of id, name and numeric value that never reports a match to any other row
 * in the shared DiffCallback comparison.
 */
package com.solmevex.ztqzj.module.home.v1.data.bean.weather

import com.solmevex.ztqcorelib.core.ui.adapter.DiffCallback

/**
 * 排行榜实体类
 */
data class RankingBean(
    val id: String,
    val name: String,
    val value: Double
) : DiffCallback<RankingBean> {

    /**
     * Gives the same text as the data class default, listing id, name and value.
     */
    override fun toString(): String {
        return "RankingBean(id=$id, name=$name, value=$value)"
    }

    /**
     * 判断两个条目是否是同一个条目（始终视为不同）
     */
    override fun areItemsTheSame(item: RankingBean): Boolean {
        // The item argument is ignored, so two rows with the same id are still not matched.
        return false
    }

    /**
     * 判断两个条目的内容是否有变化（始终视为已变化）
     */
    override fun areContentsTheSame(item: RankingBean): Boolean {
        return false
    }
}
