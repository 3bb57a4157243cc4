package com.bridabex.sysaLorUtils

import app.flow.RxFlowFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

/**
 * Converts a [SysaLor] to a rx feedback.
 */
fun SysaLor.toRx() = when (this) {
    is SysaLor.WithQuery -> RxFlowFactory.queryWithEffects(query) { query ->
        rxSingle(Dispatchers.Main) { effects(query) }.toObservable()
    }
}
