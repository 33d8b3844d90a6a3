package unnamed;

/**
 * The fragment as FragmentLifecycleDispatcher sees it: it knows the manager that holds it.
 */
public class Fragment {

    private final FragmentHostManager parentFragmentManager;

    public Fragment(FragmentHostManager parentFragmentManager) {
        this.parentFragmentManager = parentFragmentManager;
    }

    public FragmentHostManager getParentFragmentManager() {
        return parentFragmentManager;
    }
}
