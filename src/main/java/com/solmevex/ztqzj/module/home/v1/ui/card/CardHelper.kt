/*
 * Keeps an ordered list of cards and passes recycle, fillData, setCity and updateView on to each
 * of them in order. getRequestIntent joins every card's intents in list order.
 */
package com.solmevex.ztqzj.module.home.v1.ui.card

import com.solmevex.ztqcorelib.core.data.bean.PackLocalCity
import com.solmevex.ztqzj.module.home.v1.data.bean.weather.ICardIntent

class CardHelper {
    private val cards = mutableListOf<BaseHomeCard<*, *, *>>()
    /**
     * Returns the live list itself, so changes made by callers change the helper's cards.
     */
    fun getCardList() = cards
    fun setCardList(list: List<BaseHomeCard<*, *, *>>) {
        cards.clear()
        cards.addAll(list)
    }

    fun clearCard() {
        cards.clear()
    }

    fun addCard(card: BaseHomeCard<*, *, *>) {
        cards.add(card)
    }

    fun recycle() {
        cards.forEach { it.recycle() }
    }

    fun fillData(dataList: List<*>) {
        cards.forEach { it.fillData(dataList) }
    }

    fun setCity(city: PackLocalCity) {
        cards.forEach {
            it.setCity(city)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <I : ICardIntent> getRequestIntent(): MutableList<I> {
        val list = mutableListOf<I>()
        cards.forEach {
            // The cast is unchecked, so a card whose intents have another type is only caught when
            // an element is read as I.
            list.addAll(it.requestIntent as List<I>)
        }
        return list
    }

    fun updateView() {
        cards.forEach {
            // Cards whose init has not run are skipped, because onUpdateView would read an unset
            // binding.
            if (it.isViewInited()) {
                it.onUpdateView()
            }
        }
    }

}
