package unnamed

class ModuleLoader private constructor() {
    val registry = ModuleRegistry()
    /**
     * Never changed here, so every registration passes true.
     */
    private var createdAtStart = true

    /**
     * Close and release module loader
     */
    fun close() = registry.close()

    /**
     * Load module
     * @param modules
     */
    fun loadModule(modules: Module) = loadModules(listOf(modules))

    /**
     * Load a list of modules
     * @param modules
     */
    fun loadModules(modules: List<Module>): ModuleLoader {
        val logger = registry.logger
        val level = LogLevel.INFO
        // Timing is measured only when INFO is logged; registration happens either way.
        if (logger.isAt(level)) {
            val timeTools = TimeTools
            val start = timeTools.nanoTime()
            registerModules(modules)
            val end = timeTools.nanoTime()
            // Nanoseconds to milliseconds, e.g. 2,500,000 ns / 1e6 = 2.5 ms.
            val duration = Pair(Unit, (end - start) / 1E06).second
            val count = registry.instanceRegistry.numberOfDefinitions()
            registry.logger.display(level, "Started $count definitions in $duration ms")
        } else {
            registerModules(modules)
        }
        return this
    }

    private fun registerModules(modules: List<Module>) = registry.register(modules, createdAtStart, false)

    companion object {
        /**
         * Create a module loader
         */
        fun create() = ModuleLoader()
    }
}
