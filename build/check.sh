#!/usr/bin/env bash
# Compile-checks the given Java files against the last build's classpath (target/classes, the
# libraries, the generated R), without touching target/: javac writes into a temporary folder.
# Sources they reference are read from src/main/java, stubs/java and the generated R.
# Kotlin classes come from target/kt-classes (the last build's Kotlin output, kept by the lead).
# Usage: bash build/check.sh FILE.java|FILE.kt...
cd "$(dirname "$0")/.." || exit 1
out=$(mktemp -d)
trap 'rm -rf "$out"' EXIT
javas=$(printf "%s\n" "$@" | grep "\.java$")
[ -n "$javas" ] && javac -proc:none -nowarn -Xlint:none -Xmaxerrs 1000 -encoding UTF-8 -d "$out" \
    -cp "target/classes:target/kt-classes:$(cat target/cp.txt)" \
    -sourcepath "src/main/java:stubs/java:target/generated-sources/r:target/generated-sources/annotations" $javas 2>&1 | grep -v '^Note: '
# Kotlin files: kotlinc (the compiler jar of the build's kotlin-maven-plugin) on all the app's Kotlin
# files at once (they refer to each other), reading the Java sources too; prints the given files' errors
kts=(); for f in "$@"; do [[ $f == *.kt ]] && kts+=("$f"); done
if [ ${#kts[@]} -gt 0 ]; then
    m=${HOME}/.m2/repository/org/jetbrains; v=2.2.21
    kcp="$m/kotlin/kotlin-compiler-embeddable/$v/kotlin-compiler-embeddable-$v.jar:$m/kotlin/kotlin-stdlib/$v/kotlin-stdlib-$v.jar"
    kcp="$kcp:$m/kotlin/kotlin-script-runtime/$v/kotlin-script-runtime-$v.jar:$m/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar"
    kcp="$kcp:$m/kotlin/kotlin-daemon-embeddable/$v/kotlin-daemon-embeddable-$v.jar:$m/kotlinx/kotlinx-coroutines-core-jvm/1.8.1/kotlinx-coroutines-core-jvm-1.8.1.jar"
    java -cp "$kcp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 -Xnullability-annotations=@android.annotation:ignore -d "$out/kt" \
        -cp "target/classes:$(cat target/cp.txt)" -Xjava-source-roots=src/main/java,stubs/java,target/generated-sources/r $(find src/main/java/br src/main/java/downloader src/main/java/storage src/main/java/data stubs/java -name '*.kt' 2>/dev/null) 2>&1 \
        | grep -F -f <(printf '%s\n' "${kts[@]}" | sed 's#^.*/work/main/##; s#^\./##')
fi
