#!/usr/bin/env bash
# Puts the AARs that Maven copied into target/aars on the class path (their classes.jar and
# libs/*.jar unpacked into target/classes, test ones into target/test-classes) and runs Debian's
# aapt once over the app's and the AARs' resources: R.java for every package, and the resources
# apk that Robolectric reads (see src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
work=$target/aar-work
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack_classes() { # aar, destination
  local tmp=$work/tmp
  rm -rf "$tmp"; mkdir -p "$tmp"
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*' 'module-info.class' -d "$2" >/dev/null 2>&1
  done
  return 0
}

res_args=(); packages=()
for aar in "$target"/aars/main/*.aar; do
  name=$(basename "$aar" .aar)
  unpack_classes "$aar" "$target/classes"
  dir=$work/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  [ -s "$dir/R.txt" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  [ -d "$dir/res" ] || continue
  # aapt v1: <id name="x"/> is written <item type="id" name="x"/>, and a redefined android: attr
  # loses its format.
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  # Declare every id of R.txt that the AAR's values do not, so that ids used before their
  # @+id declaration link.
  declared=$(grep -rhoE '<item (type="id" name|name="[^"]*" type)="[^"]*"' "$dir/res" 2>/dev/null \
    | sed -E 's/.*name="([^"]*)".*/\1/; s/<item name="([^"]*)".*/\1/' | sort -u || true)
  mkdir -p "$dir/res/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    awk '$2 == "id" { print $3 }' "$dir/R.txt" | sort -u | comm -23 - <(printf '%s\n' "$declared") \
      | sed 's#.*#  <item type="id" name="&"/>#'
    echo '</resources>'; } > "$dir/res/values/aar_ids.xml"
  res_args+=(-S "$dir/res")
done
for aar in "$target"/aars/test/*.aar; do
  [ -f "$target/aars/main/$(basename "$aar")" ] || unpack_classes "$aar" "$target/test-classes"
done

IFS=:; extra="${packages[*]}"; unset IFS
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
