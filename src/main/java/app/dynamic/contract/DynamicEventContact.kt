/*
 * Holds six compile-time string constants sharing the dynamic_ prefix, in a companion object so
 * callers need no instance.
 */
package app.dynamic.contract

class DynamicEventContact {
    companion object {
        const val QA_TYPE = "dynamic_qa"
        const val NEW_TYPE = "dynamic_new"
        const val HOT_TYPE = "dynamic_hot"
        const val FOLLOW_TYPE = "dynamic_follow"

        const val TOPIC_TYPE = "dynamic_topic"
        const val MINE_TYPE = "dynamic_mine"
    }
}
