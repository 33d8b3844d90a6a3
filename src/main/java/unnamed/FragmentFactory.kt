package unnamed

/** Makes the fragment for a key; null for an unknown key. */
interface FragmentFactory<K, F> {
    fun createFragment(key: K?): F?
}
