#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aar, runs Debian's aapt to make R and the resource
# package, and writes the test_config.properties that tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
root=$(pwd)
t=$root/target
rm -rf "$t/aar-x" "$t/test-libs" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/test-libs" "$t/classes" "$t/generated-sources/r" "$t/test-config/com/android/tools"
res=() packages=()
for aar in "$t"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    x=$t/aar-x/$name
    unzip -oq "$aar" -d "$x"
    case "$name" in
        # The test libraries that Robolectric brings go on surefire's class path only.
        androidx.*) [ -f "$x/classes.jar" ] && unzip -oq "$x/classes.jar" -d "$t/test-libs" -x 'META-INF/*' ;;
        *)
            [ -f "$x/classes.jar" ] && unzip -oq "$x/classes.jar" -d "$t/classes" -x 'META-INF/*'
            [ -d "$x/res" ] && res+=(-S "$x/res")
            package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
            [ -n "$package" ] && packages+=("$package")
            ;;
    esac
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.peldaria.xml_dom_tutorial
PROPS
