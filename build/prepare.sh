#!/usr/bin/env bash
# Prepares a build (run by Maven in generate-sources): copies the sources that are not on
# build/excluded.txt, unpacks the AARs, makes R and the resource APK with aapt, and writes the
# file through which Robolectric finds the app's resources.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
t=$root/target
rm -rf "$t/src-included" "$t/generated-sources/r" "$t/aar" "$t/classes" "$t/kotlin-classes"
mkdir -p "$t/src-included" "$t/generated-sources/r" "$t/aar" "$t/classes/com/android/tools"

# Sources: everything under src/main/java but the files listed (one path a line, # comments).
grep -v '^\s*\(#\|$\)' build/excluded.txt | sed 's/\s*#.*//' > "$t/excluded.lst" || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' \
    | grep -vxF -f "$t/excluded.lst" | xargs cp -l --parents -t "$t/src-included")

# AARs: classes (and libs) into target/classes, res and package name to aapt.
res_args=() packages=br.com.bellalio.minhaoi
for f in "$t"/aars/*.aar; do
    d=$t/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$t/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$t/classes"; done
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages=$packages:$pkg
    # The support library (used by material-dialogs 0.9) gives classes only: AndroidX's resources
    # have the same names, and aapt can't merge both.
    case $(basename "$d") in support-*|recyclerview-v7-*|appcompat-v7-*) continue ;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt 1 does not take <id name="x"/>; the same id as an item.
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        res_args+=(-S "$d/res")
    fi
done
# R packages that the app's own code imports.
for p in br.com.bellalio.recarga br.com.bellalio.rowslibrary br.com.bellalio.oi.recarga com.bellalio.mcms \
         br.com.bellalio.aa.core br.com.bellalio.aa.notification br.com.bellalio.aa.ads.banner \
         br.com.bellalio.commons br.com.bellalio.picker.currency; do packages=$packages:$p; done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    -F "$t/resources.ap_" --extra-packages "${packages#br.com.bellalio.minhaoi:}"

cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=br.com.bellalio.minhaoi
android_merged_assets=$root/src/main/assets
PROPS
