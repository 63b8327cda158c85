/*
 * Holds two stateless function values: one builds a new StaticTable and ignores its scope, and one
 * returns a pair's first element.
 */
package app.util3

import app.common.Pair2
import app.viewmodel.InitializerScope

object SingletonLambdas {

    val DUMMY_INIT_0: (InitializerScope) -> StaticTable =
        { _: InitializerScope ->
            StaticTable()
        }

    val NAME_EXTRACTOR: (Pair2<String?, String?>) -> String? =
        { pair: Pair2<String?, String?> ->
            pair.first
        }
}
