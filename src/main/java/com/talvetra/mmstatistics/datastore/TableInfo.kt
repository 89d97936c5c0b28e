/*
 * Describes statistics tables as data and builds their SQLite statements from that data. A
 * Property maps a Java class and its flags to a column definition, and an Index groups properties.
 * TableInfo turns both into one CREATE TABLE statement followed by one CREATE INDEX statement per
 * index. Every statement uses IF NOT EXISTS, so running them again changes nothing.
 */
package com.talvetra.mmstatistics.datastore

/** One column of a statistics table. */
class Property(
    val type: Class<*>,
    val columnName: String,
    val primaryKey: Boolean = false,
    val notNull: Boolean = false,
    val autoIncrement: Boolean = false,
) {
    /** Quoted column name, as it stands in SQL. */
    val TName: String = "\"$columnName\""

    /**
     * Only String, byte arrays and primitive float or double map to TEXT, BLOB and REAL.
     * Everything else becomes INTEGER, including boxed Float or Double classes and Boolean.
     */
    internal val sqlType: String
        get() = when (type) {
            String::class.java -> "TEXT"
            ByteArray::class.java -> "BLOB"
            java.lang.Float.TYPE, java.lang.Double.TYPE -> "REAL"
            else -> "INTEGER"
        }
}

class Index(val unique: Boolean, vararg val properties: Property)

/** Name, columns and indexes of a table; columns keep their order in every row read. */
class TableInfo(val tableName: String, val properties: Array<Property>, val indexes: Array<Index>) {
    /**
     * The table statement comes first, then the index statements. An index on columns a and b of
     * table record is named IDX_record_a_b.
     */
    val createSql: List<String>
        get() = listOf(
            "CREATE TABLE IF NOT EXISTS \"$tableName\" (" + properties.joinToString(",") {
                it.TName + " " + it.sqlType + (if (it.primaryKey) " PRIMARY KEY" else "") +
                    (if (it.autoIncrement) " AUTOINCREMENT" else "") + (if (it.notNull) " NOT NULL" else "")
            } + ")"
        ) + indexes.map { index ->
            val columns = index.properties.map { it.columnName }
            "CREATE " + (if (index.unique) "UNIQUE " else "") + "INDEX IF NOT EXISTS \"IDX_${tableName}_${columns.joinToString("_")}\" ON \"$tableName\" (" +
                columns.joinToString(",") { "\"$it\"" } + ")"
        }
}
