/*
 * Holds a directed graph of bean ids in a SparseArray keyed by id. Each node keeps the ids of its
 * predecessors and successors. addEdge updates both ends, so outgoing and incoming stay mirror
 * images. subgraph cuts out a chosen id set and frames it between START_NODE and END_NODE, giving
 * a runner one entry and one exit.
 */
package info.torvemex.android.appasm

import android.util.SparseArray

class DependencyGraph {
    val nodes: SparseArray<GraphNode> = SparseArray()

    fun addEdge(from: Int, to: Int) {
        val fromNode = nodes.getOrPut(from) { GraphNode() }
        val toNode = nodes.getOrPut(to) { GraphNode() }
        fromNode.outgoing.add(to)
        toNode.incoming.add(from)
    }

    fun hasEdge(from: Int, to: Int): Boolean {
        val fromNode = nodes.get(from)
        val toNode = nodes.get(to)
        // A missing node makes the result false before the non-null assertions are reached.
        return null != fromNode && fromNode.outgoing?.contains(to)!! &&
                null != toNode && toNode.incoming?.contains(from)!!
    }

    fun getNode(index: Int): GraphNode? = nodes.get(index)

    /**
     * The built value is stored only when get returns null for the key.
     */
    fun <V> SparseArray<V>.getOrPut(key: Int, function: () -> V): V {
        return get(key) ?: function.invoke().apply {
            put(key, this)
        }
    }

    fun forEachNode(block: (Int) -> Unit) {
        for (i in 0 until nodes.size()) {
            val key = nodes.keyAt(i)
            block.invoke(key)
        }
    }

    fun removeEdge(from: Int, to: Int) {
        // Missing ends are created as empty nodes, so removing an edge that never existed still
        // adds both ids.
        val fromNode = nodes.getOrPut(from) { GraphNode() }
        val toNode = nodes.getOrPut(to) { GraphNode() }
        fromNode.outgoing.remove(to)
        toNode.incoming.remove(from)
    }

    fun subgraph(subset: HashSet<Int>): DependencyGraph {
        val subgraph = DependencyGraph()
        subset.forEach { elem ->
            val node = nodes.get(elem)
            if (null != node) {
                // Only edges with both ends inside subset are copied.
                node.outgoing.forEach { e ->
                    if (subset.contains(e)) {
                        subgraph.addEdge(elem, e)
                    }
                }
            }
        }

        // nodes without predecessors start at START_NODE, nodes without successors lead to END_NODE
        subset.forEach { elem ->
            subgraph.nodes.getOrPut(elem) { GraphNode() }.apply {
                // For subset {2,3} with edge 2->3, the result is START->2, 2->3, 3->END. An id
                // with no edges inside the subset gets both a START edge and an END edge.
                if (incoming.size == 0) {
                    subgraph.addEdge(START_NODE, elem)
                }
                if (outgoing.size == 0) {
                    subgraph.addEdge(elem, END_NODE)
                }
            }
        }

        return subgraph
    }

    class GraphNode(_previous: MutableSet<Int> = mutableSetOf(),
                    _next: MutableSet<Int> = mutableSetOf()) {
        val incoming: MutableSet<Int> = _previous

        val outgoing: MutableSet<Int> = _next

        /**
         * previous and next are the same set objects as incoming and outgoing, so a change through
         * either name shows in both.
         */
        val previous: MutableSet<Int> = _previous

        val next: MutableSet<Int> = _next

        override fun toString(): String {
            return "Node(next=$next)"
        }
    }

    companion object {
        const val START_NODE = 0
        const val END_NODE = 1
    }
}
