#!/bin/bash
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
# aapt links against the framework resources of android-all 14: Debian's framework-res.apk (API 29)
# lacks attributes and colours (lStar, system_neutral1_*) that current AndroidX resources use.
if [ ! -f $T/framework/android-14.apk ]; then
  rm -rf $T/framework/x && mkdir -p $T/framework/x
  unzip -qo $T/framework/android-all-14.jar AndroidManifest.xml resources.arsc -d $T/framework/x
  (cd $T/framework/x && zip -q -0 ../android-14.apk AndroidManifest.xml resources.arsc)
fi
args=(); pk=()
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes -x 'META-INF/*' && { unzip -qo $d/classes.jar 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }
  if [ -d $d/res ]; then
    find $d/res -name '*.xml' -path '*values*' -exec perl -0pi -e 's#<id name="([^"]*)"\s*(/>|></id>)#<item type="id" name="$1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="$1"#g; s#<dimen name="([^"]*)">([-0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="$1">$2</item>#g; s{(<declare-styleable.*?</declare-styleable>)}{my $b=$1; my %s; $b =~ s/^\s*<attr name="([^"]+)"\s*\/>\n/$s{$1}++ ? "" : $&/gme; $b}gse' {} +
    find $d/res -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
    args+=(-S $d/res)
    pk+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
  fi
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" --extra-packages "$extra" \
  -I $T/framework/android-14.apk -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixnetia.ocr
P
