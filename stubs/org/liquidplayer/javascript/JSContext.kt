// Stand-in for org.liquidplayer.javascript (LiquidCore, not on Maven Central): JavaScript handed on to Mozilla Rhino; see README
package org.liquidplayer.javascript

import org.mozilla.javascript.Context
import org.mozilla.javascript.RhinoException
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import java.util.Date

/** A JavaScript engine instance: a Rhino global scope; the context is also the global object. */
open class JSContext : JSObject() {
    internal val scope: ScriptableObject
    private var exceptionHandler: IJSExceptionHandler? = null

    init {
        jsContext = this
        scope = enter { it.initStandardObjects() }
        jsValue = scope
    }

    /** Called with a script's exception instead of throwing it; evaluateScript then gives undefined. */
    fun setExceptionHandler(handler: IJSExceptionHandler?) {
        exceptionHandler = handler
    }

    fun evaluateScript(script: String): JSValue {
        val result = JSValue()
        result.jsContext = this
        try {
            result.jsValue = enter { it.evaluateString(scope, script, "script", 1, null) }
        } catch (e: Exception) {
            val exception = if (e is RhinoException) JSException(e.details(), e.scriptStackTrace) else JSException(e.toString(), "")
            val handler = exceptionHandler ?: throw exception
            handler.handle(exception)
        }
        return result
    }

    /** Runs block with a Rhino context entered on this thread, interpreted as Android needs. */
    internal fun <T> enter(block: (Context) -> T): T {
        val cx = Context.enter()
        try {
            cx.optimizationLevel = -1
            cx.languageVersion = Context.VERSION_ES6
            return block(cx)
        } finally {
            Context.exit()
        }
    }

    internal fun toJs(value: Any?): Any? = when (value) {
        null -> null
        is JSValue -> value.jsValue
        is Date -> enter { it.newObject(scope, "Date", arrayOf<Any>(value.time.toDouble())) }
        is String, is Number, is Boolean -> value
        Unit -> Undefined.instance
        else -> Context.javaToJS(value, scope)
    }
}

/** Handles an exception that a script throws. */
fun interface IJSExceptionHandler {
    fun handle(exception: JSException)
}

/** An exception thrown by a script, with its JavaScript stack. */
class JSException(message: String?, private val stack: String) : RuntimeException(message) {
    fun stack(): String = "$message\n$stack"
}
