package unnamed

interface u41
