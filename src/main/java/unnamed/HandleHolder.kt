package unnamed

class HandleHolder : u41 {
    /**
     * Starts null until a handle is assigned, so readers must handle the unset case.
     */
    @JvmField
    var handle: mx0? = null
}
