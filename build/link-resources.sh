#!/usr/bin/env bash
# Build step run by Maven (generate-sources): Maven puts no AAR on a class path, so this unpacks the
# AARs that dependency:copy-dependencies left in target/aars and target/test-aars, puts their classes
# into target/classes and target/test-classes, and links the app's and the libraries' resources with
# Debian's aapt into target/res.ap_. The libraries' R classes go to target/generated-sources/r; the
# committed R.java stays the app's R, its ids pinned by src/main/res/values/public.xml.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # unpack AAR CLASSES_DIR
    local dir=${1%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$1")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$2" && jar xf "$jar")
    done
    return 0
}

resources=() packages=()
for aar in "$target"/aars/*/*.aar; do
    unpack "$aar" "$target/classes"
    dir=${aar%.aar}
    [ -d "$dir/res" ] || continue
    # aapt v1 takes no <id name="x"/> in values, only <item type="id" name="x"/>.
    for values in "$dir"/res/values*/*.xml; do
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$values"
    done
    resources+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
for aar in "$target"/test-aars/*/*.aar; do
    unpack "$aar" "$target/test-classes"
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${resources[@]}" \
    -J "$target/generated-sources/r" --custom-package androidx.appcompat \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx androidx.appcompat | paste -sd:)" \
    -F "$target/res.ap_"
