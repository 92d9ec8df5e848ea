package metrics

/**
 * The rail metrics Home provides to its rails (LocalRailMetrics), made from the given ones;
 * Home passes the defaults (defaultRailMetrics()), which are used as they are.
 */
fun <T> railMetricsOf(base: T): T = base
