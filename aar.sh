#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aar (Maven puts no AAR on a
# class path), puts their classes in target/classes, and makes R with Debian's aapt.
set -e
framework="$1"
cd target
mkdir -p classes generated-sources/r
res=""
packages=""
for aar in aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d classes -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
    fi
    if [ -s "$dir/R.txt" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="$packages${packages:+:}$package"
    fi
done
aapt package -f -m --auto-add-overlay \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    --extra-packages "$packages" \
    -I "$framework" -A ../src/main/assets \
    -J generated-sources/r -F resources.ap_
