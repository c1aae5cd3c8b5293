#!/usr/bin/env bash
# Compiles the app's and the AARs' resources with Debian's aapt (v1) into target/app.ap_,
# writes R.java for the app and every AAR package, and tells Robolectric to use that apk.
# Usage: aapt.sh <build dir> <project root holding src/main> <folder holding one unpacked AAR per subfolder>...
set -euo pipefail

mkdir -p "$1"; T=$(cd "$1" && pwd); shift
ROOT=$(cd "$1" && pwd); shift
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
WORK=$T/aapt-res
GEN=$T/generated-sources/r
CFG=$T/generated-test-resources/robolectric/com/android/tools
APK=$T/app.ap_
MANIFEST=$ROOT/src/main/AndroidManifest.xml

rm -rf "$WORK" "$GEN" "$APK"
mkdir -p "$WORK" "$GEN" "$CFG"

res_args=(-S "$ROOT/src/main/res")
asset_args=()
[ -d "$ROOT/src/main/assets" ] && asset_args+=(-A "$ROOT/src/main/assets")
packages=()

for aars in "$@"; do
  for lib in "$aars"/*/; do
    lib=${lib%/}
    name=$(basename "$lib")
    [ -f "$lib/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
    if [ -d "$lib/res" ]; then
      cp -r "$lib/res" "$WORK/$name"
      # aapt v1 does not accept <id name="x"/>; it wants <item type="id" name="x"/>
      find "$WORK/$name" -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res_args+=(-S "$WORK/$name")
    fi
    [ -d "$lib/assets" ] && asset_args+=(-A "$lib/assets")
  done
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  -I "$FRAMEWORK" -J "$GEN" -F "$APK" --extra-packages "$extra"

cat > "$CFG/test_config.properties" <<PROPS
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_merged_assets=$ROOT/src/main/assets
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)
PROPS
