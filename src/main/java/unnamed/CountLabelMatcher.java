/*
 * Acts as a two-argument function with two behaviours, picked by the variant given at
 * construction, and both read the same string list. Variant 0 is a composable body that shows how
 * many entries the list holds as a small label. Any other variant searches a character sequence,
 * starting at a given index, for the first list entry that occurs there. It returns the match
 * position and the entry's length, or null when nothing matches.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;

public final class CountLabelMatcher implements BiTransformer {
   public final int variant;
   public final List items;

   public CountLabelMatcher(int variant, List items) {
      this.variant = variant;
      this.items = items;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int variant = this.variant;
      List items = this.items;
      // Variant 0 treats the arguments as a composer and its changed bits. Other variants treat
      // them as a sequence and a start index.
      switch (variant) {
         case 0: {
            Composer composer = (Composer) p1;
            // The body is skipped only when the low two changed bits equal 2 and the composer
            // reports that it may skip; otherwise the label is redrawn.
            if ((((Integer) p2).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // With three entries the label reads "3 PDF(s) · tap to refresh". An empty list
               // gives "0 PDF(s) · tap to refresh".
               String label = items.size() + " PDF(s) \u00b7 tap to refresh";
               long fontSize = TextSize.sp(12);
               TextLabel.render(label, null, Color.LABEL, fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3456, 0, 131058);
            }

            return Unit.INSTANCE;
         }
         default: {
            // Finds the first list entry occurring at or after the start index; yields its index and length.
            CharSequence sequence = (CharSequence) p1;
            int startIndex = (Integer) p2;
            int size = items.size();
            TitledContent result = null;
            TitledContent match;
            found: {
               // A one-entry list uses a plain indexOf search instead of the scan below. The start
               // index is passed on without being clamped in this path.
               if (size == 1) {
                  int count = items.size();
                  if (count == 0) {
                     ElementErrors.noSuchElement("List is empty.");
                     return result;
                  }

                  if (count != 1) {
                     ArgumentErrors.illegalArgument("List has more than one element.");
                     return result;
                  }

                  String single = (String) items.get(0);
                  // A negative index means the entry was not found, so match stays null and the
                  // method returns null.
                  int index = TextSearch.indexOf(sequence, single, startIndex, false, 4);
                  if (index >= 0) {
                     Integer position = index;
                     match = new TitledContent(position, single);
                  } else {
                     match = null;
                  }
               } else {
                  // A negative start is clamped to 0. The scan then tries every position from the
                  // start up to the range's last value.
                  NumberProgression range = new NumberRange(startIndex = startIndex < 0 ? 0 : startIndex, sequence.length(), 1);
                  // Strings use String.regionMatches directly. Other CharSequence types go through
                  // TextSearch.regionMatches with the same offsets.
                  boolean isString = sequence instanceof String;
                  int last = range.last;
                  if (isString) {
                     // A start past the range's last value skips the scan and yields no match.
                     if (startIndex <= last) {
                        while (true) {
                           Iterator iterator = items.iterator();
                           Object candidate;
                           String text;
                           do {
                              if (!iterator.hasNext()) {
                                 candidate = null;
                                 break;
                              }

                              candidate = iterator.next();
                              text = (String) candidate;
                           } while (!text.regionMatches(0, (String) sequence, startIndex, text.length()));

                           String hit = (String) candidate;
                           if (hit != null) {
                              Integer position = startIndex;
                              match = new TitledContent(position, hit);
                              break found;
                           }

                           // The scan stops after checking the last position, so an empty list
                           // tries every position and ends with null.
                           if (startIndex == last) {
                              break;
                           }

                           startIndex++;
                        }

                        match = null;
                     } else {
                        match = null;
                     }
                  } else if (startIndex <= last) {
                     while (true) {
                        Iterator iterator = items.iterator();
                        Object candidate;
                        String text;
                        do {
                           if (!iterator.hasNext()) {
                              candidate = null;
                              break;
                           }

                           candidate = iterator.next();
                           text = (String) candidate;
                        } while (!TextSearch.regionMatches(text, 0, sequence, startIndex, text.length(), false));

                        String hit = (String) candidate;
                        if (hit != null) {
                           Integer position = startIndex;
                           match = new TitledContent(position, hit);
                           break found;
                        }

                        if (startIndex == last) {
                           break;
                        }

                        startIndex++;
                     }

                     match = null;
                  } else {
                     match = null;
                  }
               }
            }

            // The match pair (position, entry text) is turned into (position, text length). For
            // "ab" at 1 that gives (1, 2).
            if (match != null) {
               Object position = match.first;
               Integer length = ((String) match.second).length();
               result = new TitledContent(position, length);
            }

            return result;
         }
      }
   }
}
