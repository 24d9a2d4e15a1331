#!/usr/bin/env bash
# Debian's aapt makes R for com.garsatix.breathe (and com.hzanchu.common) from src/main/res over every
# library's res, and the resource apk Robolectric loads; each library package then gets an R with
# only the symbols of its own R.txt, valued as in the app's R.txt.
# Args: project root, app target dir, folder of unzipped AARs (libs/target/aar).
set -euo pipefail
ROOT=$1 T=$2 AAR=$3
GEN=$T/generated-sources/r
rm -rf "$GEN" "$T/rtxt"; mkdir -p "$GEN" "$T/rtxt"
overlays=()
for r in "$AAR"/*/res; do overlays+=(-S "$r"); done
assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$GEN" --output-text-symbols "$T/rtxt" \
  -M "$ROOT/src/main/AndroidManifest.xml" -S "$ROOT/src/main/res" "${overlays[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages com.hzanchu.common \
  -F "$T/resources.ap_"
for d in "$AAR"/*/; do
  [ -s "$d/R.txt" ] || continue
  perl - "$T/rtxt/R.txt" "$d/R.txt" "$(cat "$d/package")" "$GEN" <<'PERL'
my ($app, $lib, $pkg, $gen) = @ARGV;
my %value;
open my $a, '<', $app or die; while (<$a>) { chomp; my ($t, $c, $n, $v) = split / /, $_, 4; $value{"$c $n"} = $v; }
my %classes;
open my $l, '<', $lib or die;
while (<$l>) {
  chomp; my ($t, $c, $n) = split / /, $_, 4;
  my $v = $value{"$c $n"}; next unless defined $v;
  push @{$classes{$c}}, $t eq 'int[]' ? "public static final int[] $n = $v;" : "public static final int $n = $v;";
}
(my $dir = "$gen/$pkg") =~ s/\./\//g; system('mkdir', '-p', $dir);
open my $o, '>', "$dir/R.java" or die;
print $o "package $pkg;\npublic final class R {\n";
print $o "  public static final class $_ {\n    " . join("\n    ", @{$classes{$_}}) . "\n  }\n" for sort keys %classes;
print $o "}\n";
PERL
done
