#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources) from the project folder.
# $1: the compile aars, $2: all aars (both as path lists with ':').
# Unpacks each aar's classes.jar and libs/*.jar into target/classes (compile aars) or
# target/test-classes (the rest), then has aapt write R for the app and for each library with an
# R.txt, and the resource table target/resources.ap_ that Robolectric loads.
set -euo pipefail
target=$PWD/target
res=(-S src/main/res)
packages=()
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

IFS=: read -r -a compile <<< "${1:-}"
IFS=: read -r -a all <<< "${2:-}"
for aar in "${all[@]}"; do
    [ -f "$aar" ] || continue
    classes=$target/test-classes
    for c in "${compile[@]}"; do [ "$c" = "$aar" ] && classes=$target/classes; done
    dir=$target/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
    done
    [ "$classes" = "$target/classes" ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -f "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" "${res[@]}" \
    ${extra:+--extra-packages "$extra"}
