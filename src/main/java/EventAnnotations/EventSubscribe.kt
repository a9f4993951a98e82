package EventAnnotations

/** The page marker BaseActivity reads under this name: the same annotation as subscriber.EventSubscriber. */
typealias EventSubscribe = subscriber.EventSubscriber
