/*
 * Acts as a serialization proxy for a map. writeExternal stores a zero flag byte, the entry count
 * and then each key and value in turn. Deserialization creates the proxy with the no-arg
 * constructor and fills it in readExternal, and readResolve then hands back the rebuilt map
 * instead of the proxy.
 */
package unnamed

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

private class SerializedMap : Externalizable {
    private var map: Map<*, *>

    // need a public no-arg constructor to implement `Externalizable`
    @Suppress("unused")
    constructor() {
        this.map = emptyMap<Nothing, Nothing>()
    }

    constructor(map: Map<*, *>) {
        this.map = map
    }

    private fun readResolve(): Any = map

    override fun readExternal(input: ObjectInput) {
        val flags = input.readByte().toInt()
        // Any flag byte other than 0, or any negative count, is rejected with
        // InvalidObjectException before entries are read.
        if (flags != 0) throw InvalidObjectException("Unsupported flags value: $flags")
        val size = input.readInt()
        if (size < 0) throw InvalidObjectException("Illegal size value: $size.")

        this.map = buildMap<Any?, Any?>(size) {
            repeat(size) {
                // Keys and values are read in the same alternating order writeExternal wrote them;
                // a key that appears twice keeps its later value.
                put(input.readObject(), input.readObject())
            }
        }
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(0) /** flags */
        output.writeInt(map.size) /** size */
        map.forEach { (key, value) ->
            output.writeObject(key)
            output.writeObject(value)
        }
    }

    private companion object {
        private const val serialVersionUID: Long = 0
    }
}
