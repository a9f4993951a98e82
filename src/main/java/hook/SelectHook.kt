package hook

/**
 * Hook into the picture selector's selection.
 */
interface SelectHook
