/*
 * Holds a float array whose length is the product of the shape's dimensions. Reshaping replaces
 * the shape and reallocates the array while keeping the leading values.
 */
package math.tensor

class Tensor(private var shape:IntArray) {// 张量维度
    private var size:Int = sizeOf(shape)// 数组长度
    private var data = FloatArray(size)

    fun getData() = data

    fun getDim(index: Int): Int {
        return shape[index]
    }

    fun getRank():Int{// 维度数量
        return shape.size
    }


    /**
     * 转换维度
     */
    fun reshape(shape: IntArray) {
        this.shape = shape

        // 创建新的数组，复制原有数据
        val newSize = sizeOf(shape)
        val newData = FloatArray(newSize)
        // Copies the shorter of the two lengths: reshaping [2,3] to [2,2] keeps the first 4
        // values, and growing leaves the extra slots at zero.
        System.arraycopy(data,0,newData,0,size.coerceAtMost(newSize))
        data = newData
        size = newSize
    }

    companion object {
        private fun sizeOf(shape: IntArray): Int {
            if (shape.isEmpty()) {
                // A shape with no dimensions is rejected instead of being given size 1.
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }

            var result = 1
            for (element in shape) {
                result *= element
            }
            return result
        }

    }
}
