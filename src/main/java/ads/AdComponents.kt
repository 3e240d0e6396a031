/*
 * Builds the ad dependency graph from the injected components. Each shared piece is created
 * lazily, so it exists at most once per AdComponents instance and only after something first reads
 * it. Lazy properties read one another, so touching adModel or adLoader can build a chain of
 * others. Declaration order does not matter because each property is resolved on first access
 * after construction. The two getter properties at the end assemble a new request or view
 * component on every read, but they reuse the cached lazies. Kotlin's default lazy is
 * synchronized, so concurrent first reads still run each initializer once.
 */
package ads

import config.AdSettings

/**
 * AdComponents holds the dependencies used to build ad request and ad view components.
 * Each dependency is created once, on first use.
 */
class AdComponents(
     val androidComponent: AndroidComponent,
     val applicationComponent: ApplicationComponent,
     val adType: AdType,
     val renderComponent: RenderComponent,
     val openMeasurementComponent: OpenMeasurementComponent,
     val settings: AdSettings?,
     val impressionComponent: ImpressionComponent,
     val trackerComponent: TrackerComponent,
) {
    /**
     * The settings value may be null here and is handed to TrackingSessionManager as is.
     */
    val trackingSession: TrackingSession by lazy {
        TrackingSessionManager(
            backgroundScheduler = applicationComponent.backgroundScheduler(),
            time = applicationComponent.clock(),
            assets = applicationComponent.assets(),
            adType = adType,
            settings = settings
        )
    }

    val adConfig: AdConfig by lazy {
        AdConfig(
            internalErrorReporter = trackerComponent.internalErrorTracker()
        )
    }

    val dataStore: DataStore by lazy { DataStore() }

    /**
     * Reading dataSource first forces dataStore, so both use the single DataStore held by this
     * instance.
     */
    val dataSource: DataSource by lazy {
        DataSource(
            dataStore = dataStore
        )
    }

    /**
     * Built once and shared, so adLoader receives this same renderer instance.
     */
    val adRenderer: AdRenderer by lazy {
        AdRendererImpl(
            applicationContext = androidComponent.getContext(),
            networking = applicationComponent.networkService(),
            assets = applicationComponent.networking(),
            batteryProvider = applicationComponent.batteryProvider(),
            eventLogger = androidComponent.eventLogger(),
            trackerRegistry = applicationComponent.clock(),
            driver = applicationComponent.driver(),
            buttonFactory = applicationComponent.buttonFactory(),
            schedulers = applicationComponent.schedulers(),
            settings = settings,
            platformInfo = applicationComponent.deviceInfo()
        )
    }

    /**
     * The storage property is declared further down but is also lazy, so it is created here on
     * demand if no one has read it yet. Both adLoader and adPresenter receive that one Storage.
     */
    val adLoader: AdLoader by lazy {
        AdLoaderImpl(
            adType = adType,
            driver = applicationComponent.time(),
            adRenderer = adRenderer,
            time = applicationComponent.environment(),
            networking = PreferencesProvider(androidComponent.sharedPreferences()),
            assets = storage,
            trackerRegistry = openMeasurementComponent.trackerMediator(),
            internalErrorTracker = trackerComponent.internalErrorTracker(),
            platformInfo = applicationComponent.platformInfo()
        )
    }

    val adPresenter: AdPresenter by lazy {
        AdPresenter(
            adType = adType,
            driver = applicationComponent.backgroundScheduler(),
            assets = storage,
            internalErrorTracker = trackerComponent.internalErrorTracker()
        )
    }

    val storage: Storage by lazy {
        Storage(
            sharedPreferences = androidComponent.sharedPreferences()
        )
    }

    /**
     * The first access also initializes dataSource (and dataStore through it), timeProvider and
     * trackerRegistry if they have not been read yet.
     */
    val adModel: AdModel by lazy {
        AdModel(
            time = applicationComponent.time(),
            driver = applicationComponent.backgroundScheduler(),
            dataSource = dataSource,
            networking = applicationComponent.requestService(),
            adType = adType,
            assets = applicationComponent.environment(),
            trackerRegistry = applicationComponent.eventTracker(),
            settings = settings,
            trackerMediator = openMeasurementComponent.trackerMediator(),
            timeProvider = timeProvider,
            trackingSessionV2 = trackerRegistry,
            impressionHandler = impressionComponent.impressionHandler(),
            internalErrorTracker = trackerComponent.internalErrorTracker(),
            platformInfo = applicationComponent.platformInfo()
        )
    }

    val webViewFactory: WebViewFactory by lazy {
        WebViewFactory(
            applicationContext = androidComponent.getContext(),
            contentResolver = androidComponent.contentResolver(),
            time = applicationComponent.time(),
            adConfig = adConfig,
            assets = applicationComponent.assets(),
            settings = settings,
            batteryProvider = applicationComponent.environment(),
            platformInfo = trackerRegistry,
            internalErrorTracker = trackerComponent.internalErrorTracker()
        )
    }

    val eventQueue: EventQueue by lazy {
        EventQueue(
            batteryProvider = applicationComponent.environment(),
            trackerRegistry = applicationComponent.eventTracker(),
            internalErrorTracker = trackerComponent.internalErrorTracker()
        )
    }

    /**
     * The resourceProvider property is declared below, but this reference is resolved on the first
     * read of errorReporter, not during construction, so the order is valid.
     */
    val errorReporter: ErrorReporter by lazy {
        ErrorReporter(
            resources = androidComponent.contentResolver(),
            resourceProvider = resourceProvider
        )
    }

    val resourceProvider: ResourceProvider by lazy { ResourceProvider() }

    val logger: Logger by lazy {
        Logger(
            internalErrorTracker = trackerComponent.internalErrorTracker()
        )
    }

    /**
     * The call openMeasurementComponent.trackerRegistry() runs only once. The adModel,
     * webViewFactory and adViewComponent properties all get the result of that single call.
     */
    val trackerRegistry: TrackerRegistry by lazy { openMeasurementComponent.trackerRegistry() }

    val timeProvider: TimeProvider by lazy { TimeProvider() }

    /**
     * A custom getter, not a lazy property, so each read constructs a new AdRequestComponent. The
     * trackingSession, adLoader and adPresenter values inside it are the cached shared instances.
     */
    val adRequestComponent get() = AdRequestComponent(
        adType = adType,
        time = applicationComponent.time(),
        networking = applicationComponent.networking(),
        assets = applicationComponent.assets(),
        trackingSessionV2 = trackingSession,
        adLoader = adLoader,
        adPresenter = adPresenter,
        settings = settings,
        internalErrorTracker = trackerComponent.internalErrorTracker()
    )

    /**
     * Also rebuilt on every read, so a caller that keeps one result avoids repeated construction.
     * The adModel, eventQueue, webViewFactory, errorReporter and logger values stay shared across
     * all of these components.
     */
    val adViewComponent get() = AdViewComponent(
        adType = adType,
        networking = applicationComponent.networking(),
        time = applicationComponent.time(),
        assets = applicationComponent.assets(),
        adModel = adModel,
        eventQueue = eventQueue,
        trackerRegistry = trackerRegistry,
        webViewFactory = webViewFactory,
        orientationLock = renderComponent.orientationLock(),
        adPresenter = errorReporter,
        logger = logger,
        settings = settings,
        internalErrorTracker = trackerComponent.internalErrorTracker(),
        platformInfo = applicationComponent.platformInfo()
    )
}
