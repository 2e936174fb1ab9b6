#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied into
# target/aars, puts their classes on the class path and links the app's and the AARs' resources
# with Debian's aapt into the R classes and the resources apk that Robolectric loads.
set -euo pipefail
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

# aapt takes a resource from the first -S that has it, so an AAR comes before those it depends on.
FIRST="material appcompat appcompat-resources constraintlayout recyclerview fragment"
RES=() PACKAGES=com.thetokapp.chat
for aar in $(for f in $FIRST; do ls $T/aars/$f-[0-9]*.aar; done; ls $T/aars/*.aar); do
    dir=$T/aar/$(basename "$aar" .aar)
    [ -d "$dir" ] && continue
    unzip -qo "$aar" -d "$dir"
    # Robolectric's own androidx.test classes belong to the tests only.
    case "$dir" in *monitor-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $out -x 'META-INF/*'
    [ -d "$dir/res" ] || continue
    # aapt v1 refuses three things in these AARs: <id name=".."/> in values, a format on attrs
    # that redefine android: ones, and layouts that name ids defined later.
    find "$dir/res" -name '*.xml' -path '*/values*' -exec perl -pi -e \
        's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" (name="android:(alpha|translation[XYZ])")/<attr $1/g' {} +
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    RES+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        PACKAGES+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
    fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${RES[@]}" \
    -A src/main/assets -J $T/generated-sources/r -F $T/resources.apk --extra-packages "$PACKAGES"

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.example.care24.bridge
EOF
