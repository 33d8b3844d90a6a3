package unnamed

interface mx0
