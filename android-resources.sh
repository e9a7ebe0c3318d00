#!/usr/bin/env bash
# Build step (Maven runs it in generate-sources): unpacks the AARs that Maven copied to
# target/deps, puts their classes into target/classes and has Debian's aapt make the R classes
# of the app and of the libraries, plus the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
out=target
rm -rf "$out/aars" "$out/generated-sources/r"
mkdir -p "$out/aars" "$out/classes" "$out/generated-sources/r"
res=()
packages=()
for aar in "$out"/deps/*.aar; do
    dir="$out/aars/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$out/classes"
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # These R classes are kept in src/main/java.
    case "$package" in
        android.support.v7.recyclerview|com.firebase.geofire) ;;
        *) packages+=("$package") ;;
    esac
done
rm -rf "$out/classes/META-INF"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/swachhtamission.ap_" \
    --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
