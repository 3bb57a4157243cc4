package app.flow

import androidx.fragment.app.FragmentActivity
import dialogs.DialogRegistry
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import pipeline.Pipeline

/** Runs flows in an activity. */
object Contract {

    /**
     * Runs flow from input, showing its first rendering and each re-rendering through the
     * pipeline's stage; emits the flow's output and completes. Disposing stops the flow and closes
     * every dialog of the registry.
     */
    fun start(activity: FragmentActivity, input: Any, flow: FlowDefinition, pipeline: Pipeline, registry: DialogRegistry): Observable<Any> =
        Observable.create<Any> { emitter ->
            val stage = pipeline.createStage(activity)
            val renderingTrigger = PublishSubject.create<Any>()
            val runner = FlowRunner(input, flow, flow.toString(), renderingTrigger) { output ->
                emitter.onNext(output)
                emitter.onComplete()
            }
            val renderings = renderingTrigger.startWith(Unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { stage.show(runner.step()) }
            runner.start()
            emitter.setCancellable {
                renderings.dispose()
                runner.dispose()
                registry.dismissAll()
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
}
