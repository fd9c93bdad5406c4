#!/usr/bin/env bash
# Build step run by exec-maven-plugin in generate-sources: puts the classes of each AAR on the
# class path (main AARs into target/classes, test-only AARs into target/test-classes), generates
# R with Debian's aapt from src/main/res and the AARs' res, and writes Robolectric's test_config.
#   $1: the compile-scope AARs, $2: the test-only AARs (path-separator-joined, may be empty),
#   $3: the build directory (target by default)
set -euo pipefail
cd "$(dirname "$0")/.."
t=${3:-target}
mkdir -p $t/aars $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res); pkgs=()
unpack() { # aar, classes dir
  local dir=$t/aars/$(basename "$(dirname "$1")")-$(basename "$1" .aar)
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$1" -d "$dir"
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  if [ "$2" = $t/classes ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
IFS=: read -ra main <<< "${1:-}"; IFS=: read -ra test <<< "${2:-}"
for a in "${main[@]}"; do [ -n "$a" ] && unpack "$a" $t/classes; done
for a in "${test[@]}"; do [ -n "$a" ] && unpack "$a" $t/test-classes; done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  ${extra:+--extra-packages "$extra"} -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $t && pwd)/resources.ap_
android_custom_package=com.dalvirex.meirong
PROPS
