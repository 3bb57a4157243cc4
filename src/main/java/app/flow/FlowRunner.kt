/*
 * Runs one flow as a state loop on the Android main thread and passes its first output to
 * onResult. start wires the definition's stepper and feedbacks with bindings that mirror states
 * into stateSubject, request re-renders and forward outputs. step renders the latest state with a
 * ChildCollector that feeds events back through eventSubject, and prunes child runners.
 */
package app.flow

import app.rx.AppLog
import app.rx.mapOptional
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class FlowRunner(
  private val input: Any,
  val flow: FlowDefinition,
  private val id: String,
  val renderingTrigger: PublishSubject<Any>,
  val onResult: (Any) -> Unit
) : Disposable {

  private var disposable: Disposable? = null

  private val eventSubject: PublishSubject<Any> = PublishSubject.create()

  private var children = mutableListOf<FlowRunner>()

  private val tag = FlowRunner::class.java.simpleName

  private val stateSubject: BehaviorSubject<FlowState> = BehaviorSubject.create()

  private val outputSubject: PublishSubject<Any> = PublishSubject.create()

  private val flowEventSubject: PublishSubject<FlowEvent> = PublishSubject.create()

  private fun createBindings(): (ObservableSchedulerContext<Any>) -> Observable<Any> {
    return RxFlowFactory.bindObservables { builder, source ->
      builder.addDisposables(
        listOf(
          source.subscribe { stateSubject.onNext(it as FlowState) },
          source.skip(1).subscribe {
            // The first state is skipped, so only later states without an output ask the host to
            // render again.
            if ((it as FlowState).flowOutput == null) {
              renderingTrigger.onNext(Unit)
            }
          },
          source.mapOptional { (it as FlowState).flowOutput }.subscribe { outputSubject.onNext(it) }
        ))

      builder.addObservables(
        listOf(
          eventSubject.map { FlowEvent.StandardEvent(it) }
        )
      )
    }
  }

  private fun createEventSubjectSelector(): (ObservableSchedulerContext<Any>) -> PublishSubject<FlowEvent> {
    return { flowEventSubject }
  }

  private fun buildOutputs(): Observable<Any> {

    // A null state throws here rather than reaching the stepper.
    val stepperWithLog = { state: Any?, event: Any ->
      AppLog.info("$tag: ${event}")
      flow.stepper(state!!, event)
    }

    val feedbacks = flow.feedbacks.map { eventTransformer(it) }

    val scheduler = AndroidSchedulers.mainThread()

    val observable = FlowLoop.run(
        Observables,
        FlowState(flow.initialState(input), null),
        reducer(stepperWithLog),
        scheduler,
        feedbacks + createBindings() + createEventSubjectSelector()
    )

    // The state loop only keeps the flow alive; the first output ends it.
    return Observable.merge(
        observable.flatMap { Observable.empty<Any>() },
        outputSubject
    ).take(1)
  }

  private fun getCurrentState(): Any? = stateSubject.value?.state

  private fun isRunning(): Boolean = disposable != null

  override fun dispose() {
    // Before start, isDisposed is already true, so dispose does nothing.
    if (isDisposed().not()) {
      children.forEach { it.dispose() }
      disposable?.dispose()
      disposable = null
      children.clear()
    }
  }

  override fun isDisposed(): Boolean = disposable == null

  fun step(): Any {

    val sink = ChildCollector({ eventSubject.onNext(it) }, this)

    // Before the loop's first state arrives, rendering falls back to the initial state built from
    // input.
    val rendered = flow.render(getCurrentState() ?: flow.initialState(input), sink)

    val childIds = sink.children.map { it.id }
    // Children the new rendering no longer names, matched by id, are disposed before the list is
    // replaced.
    children.filterNot { it.id in childIds }.forEach { it.dispose() }
    children = sink.children

    return rendered
  }

  fun start() {

    // disposable stays set after take(1) ends the stream, so a second start is ignored until
    // dispose.
    if (isRunning()) {
      AppLog.info("Flow with id: $id is already running")
      return
    }

    val observable = buildOutputs()

    disposable = observable.subscribe { onResult(it) }
  }
}
