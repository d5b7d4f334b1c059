#!/bin/bash
# Run by Maven (exec-maven-plugin) before compiling: Maven puts no AAR on a class path, so this
# unpacks each AAR's classes.jar into target/classes (test-only AARs into target/test-aar-classes)
# and links each AAR's res/ with the app's by aapt, which writes R.java for every package and the
# resource apk that Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -e
cd "$(dirname "$0")"
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-aar-classes $t/generated-sources/r
res=(-S src/main/res)
pkgs=
for aar in $t/test-aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    unzip -qo "$aar" -d "$dir"
    if [ ! -f "$t/aars/$name.aar" ]; then
        unzip -qo "$dir/classes.jar" -d $t/test-aar-classes
        continue
    fi
    unzip -qo "$dir/classes.jar" -d $t/classes
    if [ -d "$dir/res" ]; then
        # aapt v1 takes no <id name="x"/>; the same id as an item is what it reads.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
        pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M src/main/AndroidManifest.xml \
    "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_ -0 ""
