#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in target/aars
# (classes into target/classes, test AARs into target/test-classes), compiles and links every
# library's resources with the app's by aapt2 into target/resources.ap_, and writes the R classes
# into target/generated-sources/r. androidx.cardview keeps the R.java shipped in src/main/java: its
# 23 ids are pinned with --stable-ids.
set -euo pipefail
cd "$(dirname "$0")/.."

FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.mivorio.dev759850.app918708
if ! command -v aapt2 >/dev/null || [ ! -f "$FRAMEWORK" ]; then
    echo "aapt2 or $FRAMEWORK is missing: run 'bash scripts/install.sh' first." >&2
    exit 1
fi

T=target
rm -rf "$T/aar" "$T/res-compiled" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/res-compiled" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

# Unpacks one AAR and puts its classes.jar and libs/*.jar into the given classes folder.
unpack() {
    local aar=$1 into=$2 dir="$T/aar/$(basename "$1" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$j" ]; then
            (cd "$into" && jar xf "$OLDPWD/$j")
        fi
    done
}

for aar in "$T"/test-aars/*.aar; do
    if [ -f "$aar" ]; then
        unpack "$aar" "$T/test-classes"
    fi
done

packages=()
libs=()
last=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    unpack "$aar" "$T/classes"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -s "$dir/R.txt" ] && [ "$package" != androidx.cardview ]; then
        packages+=("$package")
    fi
    if [ -d "$dir/res" ]; then
        aapt2 compile --dir "$dir/res" -o "$T/res-compiled/$name.zip"
        case "$name" in
            appcompat-*|material-*) last+=("-R" "$T/res-compiled/$name.zip") ;;
            *) libs+=("-R" "$T/res-compiled/$name.zip") ;;
        esac
    fi
done
aapt2 compile --dir src/main/res -o "$T/res-compiled/app.zip"

# The stable ids come from the shipped androidx/cardview/R.java (style names take dots).
awk -v pkg="$APP_PACKAGE" '
    /static final class (attr|color|dimen|style) / { type = $5; next }
    /static final class/ { type = "" }
    type != "" && /static final int / {
        name = $5; value = $7; sub(/;/, "", value)
        if (type == "style") gsub(/_/, ".", name)
        printf "%s:%s/%s = 0x%08x\n", pkg, type, name, value
    }' src/main/java/androidx/cardview/R.java > "$T/stable-ids.txt"

extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -o "$T/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
    -A src/main/assets --java "$T/generated-sources/r" --auto-add-overlay \
    --extra-packages "$extra" --stable-ids "$T/stable-ids.txt" \
    "${libs[@]}" "${last[@]}" -R "$T/res-compiled/app.zip"
