#!/bin/sh
# Packages the app's resources with aapt for Robolectric, and generates the R classes that the
# AARs' own classes read their ids from (the app's R.java is committed, so aapt's copy is dropped).
# Arguments: the build directory, the project directory, the framework resources, the jar tool.
set -e
target=$1
base=$2
framework=$3
jar=$4
gen=$target/generated-sources/aar-r
res=$target/aar-res
rm -rf "$gen" "$res"
mkdir -p "$gen" "$res"
dirs=""
packages=""
for aar in "$target"/aars/*.aar; do
  d="$res/$(basename "$aar" .aar)"
  mkdir -p "$d"
  (cd "$d" && "$jar" xf "$aar" R.txt AndroidManifest.xml)
  ids=$(awk '$2 == "id" { printf "    <item type=\"id\" name=\"%s\" />\n", $3 }' "$d/R.txt" 2>/dev/null)
  [ -n "$ids" ] || continue
  mkdir -p "$d/res/values"
  printf '<resources>\n%s\n</resources>\n' "$ids" >"$d/res/values/ids.xml"
  dirs="$dirs -S $d/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $dirs \
  -I "$framework" -F "$target/resources.ap_" -J "$gen" --extra-packages "${packages#:}"
rm -rf "$gen/com/zaldanix"
