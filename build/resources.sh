#!/usr/bin/env bash
# Joins the unpacked AARs to the build: their classes go on the class path, their res/ into one
# aapt run with the app's res/, which writes R.java for the app, for every package the code
# imports R from and for every AAR that has an R.txt, and packs the resources for Robolectric.
# Arguments: target directory, the app's package, the extra R packages (colon-separated).
set -euo pipefail
target=$1; app_package=$2; packages=$3
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework is missing: apt-get install android-framework-res" >&2; exit 1; }

unzip_all() { # $1: folder of copied AAR and apklib files, $2: folder to unpack each into
  for file in "$1"/*; do
    [ -f "$file" ] || continue
    dir="$2/$(basename "${file%.*}")"
    [ "$dir" -nt "$file" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$file" -d "$dir"
  done
}
unzip_all "$target/aar-files" "$target/aar"
unzip_all "$target/aar-test-files" "$target/aar-test"

unpack_classes() { # $1: folder of unpacked AARs, $2: class folder
  mkdir -p "$2"
  for aar in "$1"/*/; do
    [ -d "$aar" ] || continue
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] || continue
      stamp="$2/.unpacked-$(basename "$aar")-$(basename "$jar")"
      [ "$stamp" -nt "$jar" ] && continue
      unzip -qo "$jar" -d "$2"
      touch "$stamp"
    done
  done
  rm -rf "$2/META-INF"
}
unpack_classes "$target/aar" "$target/classes"
unpack_classes "$target/aar-test" "$target/aar-test-classes"

res_args=(-S "$base/src/main/res")
for aar in "$target"/aar/*/; do
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
  if [ -f "$aar/R.txt" ] || [ -d "$aar/src" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --custom-package "$app_package" --extra-packages "$packages" \
  -F "$target/app.ap_" 2> >(grep -v 'has no default translation' >&2)
