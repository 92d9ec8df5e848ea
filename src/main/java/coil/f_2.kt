package coil

/**
 * The app's switch-dispatch lambda class that R8 moved into coil's package (callers build it with
 * a case index, e.g. LiveTvViewModel's imageCallback); only the constructor is called.
 */
class f_2(val caseIndex: Int)
