#!/usr/bin/env bash
# Resource step of the Maven build (called from pom.xml with the target folder):
# one aapt (v1) run over the app's res/ and every unpacked AAR's res/ makes the resource table,
# the R class of each package that needs one, and the resource apk that Robolectric reads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$1
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml
main_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)

# Unpack each AAR of this build (the .aar files; names carry the version) beside itself, once;
# its code goes into target/classes.
for file in "$target"/aar/*.aar; do
  dir=${file%.aar}
  [ -d "$dir" ] && continue
  python3 -m zipfile -e "$file" "$dir.tmp"
  for jar in "$dir.tmp"/classes.jar "$dir.tmp"/libs/*.jar; do
    [ -f "$jar" ] && python3 -m zipfile -e "$jar" "$target/classes"
  done
  mv "$dir.tmp" "$dir"
done

args=(-S "$base/src/main/res")
pkgs=()
for file in "$target"/aar/*.aar; do
  aar=${file%.aar}
  [ -d "$aar/res" ] && args+=(-S "$aar/res")
  [ -f "$aar/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")

# R packages the sources name: imported x.R, or R used in a file of its own package without import.
pkgs+=($(grep -rhoE '^import [a-zA-Z0-9_.]+\.R;?$' "$base/src/main/java" "$base/stubs" 2>/dev/null \
          | sed -E 's/^import //; s/\.R;?$//'))
while IFS= read -r f; do
  grep -qE '^import [a-zA-Z0-9_.]+\.R;?$' "$f" && continue
  pkgs+=("$(sed -n -E 's/^package ([a-zA-Z0-9_.]+);?.*/\1/p' "$f" | head -1)")
done < <(grep -rlE '(^|[^a-zA-Z0-9_.])R\.(layout|id|string|drawable|color|dimen|style|styleable|attr|anim|raw|array|mipmap|integer|bool|font|xml|animator|menu)\.' "$base/src/main/java" "$base/stubs" 2>/dev/null)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v "^$main_pkg\$" | grep . | sort -u | paste -sd: -)

rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$manifest" "${args[@]}" -I "$framework" \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_custom_package=$main_pkg
PROPS
