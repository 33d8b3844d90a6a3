package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

typealias RequestHandler = Flow<Any?>

typealias RequestContext = FlowCollector<Any?>
