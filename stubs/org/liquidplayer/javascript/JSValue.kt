// Stand-in for org.liquidplayer.javascript (LiquidCore, not on Maven Central): JavaScript handed on to Mozilla Rhino; see README
package org.liquidplayer.javascript

import org.mozilla.javascript.Context
import org.mozilla.javascript.Undefined

/** A JavaScript value held by a Rhino scope. */
open class JSValue internal constructor() {
    internal var jsContext: JSContext? = null
    internal var jsValue: Any? = Undefined.instance

    /** The context the value lives in. */
    val context: JSContext get() = jsContext!!

    val isUndefined: Boolean get() = Undefined.isUndefined(jsValue)

    val isNull: Boolean get() = jsValue == null

    /** The value as JavaScript's String() gives it. */
    override fun toString(): String = context.enter { Context.toString(jsValue) }
}
