#!/usr/bin/env bash
# Compile-checks the given Java files against the last build's classpath (target/classes, the
# libraries, the generated R), without touching target/: javac writes into a temporary folder.
# Sources they reference are read from src/main/java, stubs/java and the generated R.
# Usage: bash build/check.sh FILE.java...
cd "$(dirname "$0")/.." || exit 1
out=$(mktemp -d)
trap 'rm -rf "$out"' EXIT
javac -proc:none -nowarn -Xlint:none -Xmaxerrs 1000 -encoding UTF-8 -d "$out" \
    -cp "target/classes:$(cat target/cp.txt)" \
    -sourcepath "src/main/java:stubs/java:target/generated-sources/r" "$@" 2>&1 | grep -v '^Note: '
