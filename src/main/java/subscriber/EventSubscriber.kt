package subscriber

/**
 * Marks a page whose @Subscribe methods receive EventBus events: BaseActivity and BaseFragment register
 * an instance of a marked class when it is created and unregister it when it is destroyed.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class EventSubscriber
