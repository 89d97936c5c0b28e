#!/usr/bin/env bash
# The whole-tree check for Java: javac over every Java file of src/main/java (its R
# sources aside) with the listed build's classes (run `mvn compile` first) and the dependencies on
# the classpath. Prints javac's errors; writes nothing into target/classes.
set -uo pipefail
cd "$(dirname "$0")/.."
[ -f target/cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
OUT=target/javacheck; rm -rf "$OUT"; mkdir -p "$OUT/classes"
find src/main/java -name '*.java' ! -name 'R.java' ! -name 'R.*.java' > "$OUT/files.txt"
find target/generated-sources/r stubs -name '*.java' >> "$OUT/files.txt" 2>/dev/null
javac -nowarn -Xmaxerrs 100000 -encoding UTF-8 --release 17 -proc:none -d "$OUT/classes" \
  -cp "target/classes:$(cat target/cp.txt)" @"$OUT/files.txt" 2>&1
