#!/usr/bin/env bash
# Puts the AARs' classes on the class path (unpacked into target/classes), and makes R and the
# resource package with Debian's aapt from src/main/res and the AARs' res folders.
# Usage: aar.sh TARGET_DIR PROJECT_DIR
set -euo pipefail
target=$1
project=$2
aars=$target/aar
out=$target/aar-unpacked
classes=$target/classes
mkdir -p "$out" "$classes"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -d "$classes"
    fi
    [ -d "$dir/res" ] && python3 "$project/build/fix-res.py" "$dir/res"
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    touch "$dir/.done"
  fi
  # The old support library is on the class path for ARouter's calls only; AndroidX's core holds
  # the same resources in their newer forms.
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [[ $name != support-* ]]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# Every R package that the app's code imports.
while read -r pkg; do
  packages+=("$pkg")
done < <(grep -rhoE '^import [a-z0-9_.]+\.R;?\s*$' "$project/src/main/java" "$project/stubs" 2>/dev/null \
           | sed -E 's/^import //; s/\.R;?\s*$//' | sort -u)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com\.taltalia\.eye$' | paste -sd: -)
gen=$target/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen" "$target/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$project/src/main/AndroidManifest.xml" \
  -S "$project/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -A "$project/src/main/assets" \
  -J "$gen" --extra-packages "$extra" --rename-manifest-package com.ramona.eyepro \
  -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$project/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$project/src/main/assets
android_custom_package=com.taltalia.eye
PROPS
