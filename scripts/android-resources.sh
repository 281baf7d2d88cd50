#!/usr/bin/env bash
# Build step, run by pom.xml in generate-sources: unpacks the AARs that maven-dependency-plugin
# copied, puts their classes on the class paths and compiles the app's resources together with the
# support libraries' ones into R and target/resources.ap_, which Robolectric loads.
# Usage: android-resources.sh <project dir> <target dir>
set -euo pipefail
base=$1
target=$2

# $1: folder of copied AARs, $2: class folder that takes their classes
unpack() {
    mkdir -p "$2"
    find "$1" -name '*.aar' | while read -r aar; do
        dir=$target/aar/$(basename "$aar" .aar)
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then
                (cd "$2" && jar xf "$jar")
            fi
        done
    done
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

# Libraries whose code reads its own R, dependents first: the first -S wins, later ones overlay.
res=()
for lib in design appcompat-v7 recyclerview-v7 cardview-v7 transition coordinatorlayout support-compat; do
    res+=(-S "$target/aar/$lib-28.0.0/res")
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res[@]}" \
    --extra-packages android.support.design:android.support.v7.appcompat:android.support.v7.recyclerview:android.support.v7.cardview:android.support.transition:android.support.coordinatorlayout:android.support.compat \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
