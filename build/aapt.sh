#!/usr/bin/env bash
# Packages src/main/res and the AARs' res with Debian's aapt, generates R for the app and for every
# package that the code or an AAR reads an R from, unpacks the AARs' classes for the compilers, and
# writes Robolectric's test_config.properties. Called by the build (pom.xml, generate-sources).
set -euo pipefail
FRAMEWORK_RES="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
GEN="$T/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# Packages whose R the project's own code imports (besides the app's own).
PKGS="com.example.baselibrary:com.talvetra.momo.android:com.talvetra.vchat.module_login_logic"
PKGS="$PKGS:com.normelix.mk.business:com.talvetra.biz.giftlib:com.obvavio.mmuid:xyz.xxin.fileselector"
PKGS="$PKGS:com.talvetra.skinlib:com.talvetra.momo.ui.framework:com.stfalcon.imageviewer:talvetra.com.mklibrary"
PKGS="$PKGS:momo.immomo.com.inputpanel:com.talvetra.uiframework.old:com.talvetra.mmutil:com.talvetra.common"
PKGS="$PKGS:com.talvetra.autotracker.android.sdk:com.talvetra.android.mm.cement2:com.google.android.gms.base"

# AARs: each unpacked once into target/aar/<name>; their classes go into a fresh target/classes on
# every build, so that no class compiled by an earlier build shadows a source.
for f in "$T"/aar-files/*.aar; do
  dir="$T/aar/$(basename "$f" .aar)"
  if [ ! -d "$dir" ]; then mkdir -p "$dir"; unzip -qo "$f" -d "$dir"; fi
done
python3 build/fix-aar-res.py "$T/aar"

rm -rf "$T/classes"; mkdir -p "$T/classes"
RES=()
for d in "$T"/aar/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS="$PKGS:$pkg"
done

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" -J "$GEN" --extra-packages "$PKGS" -F "$T/resources.ap_"

B="$(pwd)"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$B/$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_custom_package=com.talvetra.miraimind
PROPS
