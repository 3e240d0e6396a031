#!/usr/bin/env bash
# Runs in generate-sources (see pom.xml): unpacks the AAR dependencies, puts their classes on the
# classpath (target/classes, test-only ones in target/test-classes), lays out the sources that the
# build compiles (src/main/java and stubs/java less build/excluded-sources.txt), compiles the
# manifest and resources with aapt v1 into R and the resource package that Robolectric loads,
# writes the libraries' R classes and Robolectric's test_config.properties.
set -euo pipefail
: "${AAPT:=aapt}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${APP_PACKAGE:=br.com.quaderen.developer.appmusic}" "${JAVA:=java}"
BASEDIR=$(cd "${BASEDIR:-$(dirname "$0")/..}" && pwd)
TARGET=${TARGET:-$BASEDIR/target}
AAR_DIR=$TARGET/aars
ANDROID=$TARGET/android
mkdir -p "$AAR_DIR" "$ANDROID" "$TARGET/classes" "$TARGET/test-classes"

# AAR file lists written by maven-dependency-plugin, in Maven resolution order
split() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
main_aars=$(split "$TARGET/aars-main.txt")
all_aars=$(split "$TARGET/aars-all.txt")
test_aars=$(comm -13 <(sort <<<"$main_aars") <(sort <<<"$all_aars"))

aar_dir() { # ~/.m2/repository/g/r/o/u/p/a/v/a-v.aar -> target/aars/g/r/o/u/p/a/v
    local d; d=$(dirname "$1"); echo "$AAR_DIR/${d#*/repository/}"
}

# aapt v1 can't read some AAPT2-era resources: rewrite the unpacked copy
fix_res_for_aapt1() {
    local res=$1 f
    [ -d "$res" ] || return 0
    { grep -rlE '<id name=' "$res" --include='*.xml' || true; } | while read -r f; do
        sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$f"; done
    { grep -rlE '<attr [^>]*name="android:' "$res" --include='*.xml' || true; } | while read -r f; do
        sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g; s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' "$f"; done
    find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
    { grep -rlE '<dimen name="[^"]+">[0-9.]+%</dimen>' "$res" || true; } | while read -r f; do
        sed -i -E 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' "$f"; done
    { grep -rl '@android:color/system_' "$res" || true; } | while read -r f; do
        sed -i -E 's#@android:color/system_[a-z]+[0-9]_([0-9]+)#@android:color/darker_gray#g' "$f"; done
}

for aar in $all_aars; do
    d=$(aar_dir "$aar")
    if [ ! -f "$d/.unpacked" ]; then
        rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
        fix_res_for_aapt1 "$d/res"
        touch "$d/.unpacked"
    fi
done

# library classes go where every goal already looks: target/classes (main) and target/test-classes
stamp="$main_aars
--
$test_aars"
if [ "$(cat "$ANDROID/aars.list" 2>/dev/null)" != "$stamp" ] || [ ! -d "$TARGET/classes/androidx" ]; then
    rm -rf "$TARGET/classes" "$TARGET/test-classes"; mkdir -p "$TARGET/classes" "$TARGET/test-classes"
    explode() { local out=$1; shift; for aar in "$@"; do local d; d=$(aar_dir "$aar")
        for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; done; done; }
    explode "$TARGET/classes" $main_aars
    explode "$TARGET/test-classes" $test_aars
    echo "$stamp" > "$ANDROID/aars.list"
fi

# the sources this build compiles: a tree of links, less the files that wait on open work
SRC=$TARGET/app-sources
rm -rf "$SRC"; mkdir -p "$SRC"
for root in "$BASEDIR/src/main/java" "$BASEDIR/stubs/java"; do
    [ -d "$root" ] || continue
    (cd "$root" && find . -name '*.java' -o -name '*.kt') | sed 's#^\./##' | while read -r rel; do
        mkdir -p "$SRC/$(dirname "$rel")"; ln -sf "$root/$rel" "$SRC/$rel"; done
done
if [ -f "$BASEDIR/build/excluded-sources.txt" ]; then
    grep -vE '^\s*(#|$)' "$BASEDIR/build/excluded-sources.txt" | while read -r ex; do
        rm -rf "${SRC:?}/${ex#src/main/java/}"; done
fi

# aapt: the app's res first, then each AAR's res in resolution order (first match wins)
cp "$BASEDIR/src/main/AndroidManifest.xml" "$ANDROID/AndroidManifest.xml"
args=(package -f -m --auto-add-overlay --no-version-vectors -M "$ANDROID/AndroidManifest.xml" -I "$FRAMEWORK_RES")
[ -d "$BASEDIR/src/main/res" ] && args+=(-S "$BASEDIR/src/main/res")
rm -rf "$ANDROID/assets"; mkdir -p "$ANDROID/assets"
[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets/." "$ANDROID/assets/"
for aar in $main_aars; do
    d=$(aar_dir "$aar")
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$ANDROID/assets/"
done
[ -n "$(ls -A "$ANDROID/assets")" ] && args+=(-A "$ANDROID/assets")
rm -rf "$TARGET/generated-sources/r"; mkdir -p "$TARGET/generated-sources/r"
args+=(-J "$TARGET/generated-sources/r" --output-text-symbols "$ANDROID" -F "$ANDROID/resources.ap_")
echo "$AAPT ${args[*]}" > "$ANDROID/aapt-command.txt"
if ! "$AAPT" "${args[@]}" > "$ANDROID/aapt.log" 2>&1; then cat "$ANDROID/aapt.log" >&2; exit 1; fi

# the libraries' R classes, with the ids of this aapt run
libs=()
for aar in $main_aars; do
    d=$(aar_dir "$aar")
    [ -f "$d/AndroidManifest.xml" ] || continue
    if [ -s "$d/R.txt" ] || { [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; }; then
        pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && libs+=("$pkg=$d/R.txt")
    fi
done
"$JAVA" "$BASEDIR/build/GenerateLibraryR.java" "$ANDROID/R.txt" "$TARGET/generated-sources/r" "${libs[@]}" \
    > "$ANDROID/GenerateLibraryR.log"

# Robolectric reads the manifest, the resource package and the package from here
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ANDROID/AndroidManifest.xml
android_merged_assets=$ANDROID/assets
android_resource_apk=$ANDROID/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
