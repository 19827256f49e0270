/*
 * Builds the version pack's request, named "version", carrying a soft_id that defaults to 10001,
 * and binds PackVersionDown as BasePackUp's type parameter.
 */
package com.solmevex.ztqcorelib.net.data.model.pack

import com.google.gson.annotations.SerializedName
import com.solmevex.ztqcorelib.net.data.model.pack.base.BasePackUp

data class PackVersionUp(
    @SerializedName("soft_id")
    val softId: String = "10001"
) : BasePackUp<PackVersionDown>() {

    override fun getName(): String {
        return "version"
    }
}
