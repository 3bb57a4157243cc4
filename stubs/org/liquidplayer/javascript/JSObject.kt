// Stand-in for org.liquidplayer.javascript (LiquidCore, not on Maven Central): JavaScript handed on to Mozilla Rhino; see README
package org.liquidplayer.javascript

import org.mozilla.javascript.BaseFunction
import org.mozilla.javascript.Context
import org.mozilla.javascript.ScriptRuntime
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Date

/**
 * A JavaScript object. The public methods of a subclass that carry @jsexport become functions
 * of the object, under the method's name.
 */
open class JSObject : JSValue {

    /** Marks a method that scripts may call; attributes are the JavaScript property attributes. */
    @Retention(AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.FUNCTION)
    annotation class jsexport(val attributes: Int = 0)

    constructor(context: JSContext) : super() {
        jsContext = context
        jsValue = context.enter { cx ->
            val target = cx.newObject(context.scope)
            for (method in javaClass.methods) {
                val export = method.getAnnotation(jsexport::class.java) ?: continue
                val function = ExportedFunction(method)
                ScriptRuntime.setFunctionProtoAndParent(function, cx, context.scope)
                ScriptableObject.defineProperty(target, method.name, function, export.attributes)
            }
            target
        }
    }

    internal constructor() : super()

    /** Sets the property name to value (a JSValue, Date, String, Number, Boolean or null). */
    fun property(name: String, value: Any?) {
        context.enter { ScriptableObject.putProperty(jsValue as Scriptable, name, context.toJs(value)) }
    }

    private inner class ExportedFunction(private val method: Method) : BaseFunction() {
        override fun call(cx: Context, scope: Scriptable, thisObj: Scriptable?, args: Array<out Any?>): Any? {
            val params = method.parameterTypes.mapIndexed { i, type ->
                Context.jsToJava(if (i < args.size) args[i] else Undefined.instance, type)
            }
            val result = try {
                method.invoke(this@JSObject, *params.toTypedArray())
            } catch (e: InvocationTargetException) {
                throw Context.throwAsScriptRuntimeEx(e.targetException)
            }
            return context.toJs(result)
        }
    }
}

/** A JavaScript Date at the given time. */
class JSDate(context: JSContext, date: Date) : JSObject(context) {
    init {
        jsValue = context.enter { it.newObject(context.scope, "Date", arrayOf<Any>(date.time.toDouble())) }
    }
}
