-- Makes src/main/assets/quote_db, the database that the app copies out of its assets:
--   rm -f src/main/assets/quote_db && sqlite3 src/main/assets/quote_db < src/main/sql/quote_db.sql
-- Daily rows: ids 1 to 366, one for each day of a leap year in calendar order, category_id 0;
-- their text cycles through the 31 quotes below. Category rows follow: category_id 1 to 11,
-- date and month 0. lan_uni holds the English text, lan_guj its Gujarati rendering.
-- Version 1, the db_version of data.DataAdapter and helper.DBHelper.
PRAGMA user_version = 1;

CREATE TABLE quote (
    id INTEGER PRIMARY KEY,
    date INTEGER NOT NULL,
    month INTEGER NOT NULL,
    day INTEGER NOT NULL,
    category_id INTEGER NOT NULL,
    lan_uni TEXT NOT NULL,
    lan_guj TEXT NOT NULL
);

CREATE TEMP TABLE daily (n INTEGER PRIMARY KEY, lan_uni TEXT, lan_guj TEXT);
INSERT INTO daily (n, lan_uni, lan_guj) VALUES
(1, 'Believe you can and you are halfway there.', 'વિશ્વાસ રાખો કે તમે કરી શકો છો, અને તમે અડધે પહોંચી ગયા છો.'),
(2, 'Every day is a new beginning.', 'દરેક દિવસ એક નવી શરૂઆત છે.'),
(3, 'Small steps every day lead to big results.', 'રોજનાં નાનાં પગલાં મોટાં પરિણામ લાવે છે.'),
(4, 'Do your best and let go of the rest.', 'તમારું શ્રેષ્ઠ કરો અને બાકીનું છોડી દો.'),
(5, 'Your effort today builds your tomorrow.', 'આજનો તમારો પ્રયત્ન તમારી આવતીકાલ બનાવે છે.'),
(6, 'Stay patient; good things take time.', 'ધીરજ રાખો; સારી વસ્તુઓને સમય લાગે છે.'),
(7, 'Fall seven times, stand up eight.', 'સાત વાર પડો, આઠ વાર ઊભા થાઓ.'),
(8, 'A calm mind makes clear choices.', 'શાંત મન સ્પષ્ટ નિર્ણયો લે છે.'),
(9, 'Learn from yesterday, live for today.', 'ગઈકાલમાંથી શીખો, આજ માટે જીવો.'),
(10, 'Kind words cost nothing and mean much.', 'મીઠા શબ્દોની કોઈ કિંમત નથી, પણ તેનું મૂલ્ય ઘણું છે.'),
(11, 'Courage is doing it even when you are afraid.', 'ડર લાગે ત્યારે પણ કરવું એ જ હિંમત છે.'),
(12, 'Focus on what you can control.', 'જે તમારા હાથમાં છે તેના પર ધ્યાન આપો.'),
(13, 'Hard work beats talent that does not work hard.', 'મહેનત ન કરતી પ્રતિભાને મહેનત હરાવે છે.'),
(14, 'Smile; it makes the day lighter.', 'સ્મિત કરો; તેનાથી દિવસ હળવો બને છે.'),
(15, 'Dreams grow when you work on them.', 'તમે મહેનત કરો ત્યારે સપનાં મોટાં થાય છે.'),
(16, 'Be grateful for what you have today.', 'આજે તમારી પાસે જે છે તેના માટે આભારી રહો.'),
(17, 'Mistakes are proof that you are trying.', 'ભૂલો એ સાબિતી છે કે તમે પ્રયત્ન કરી રહ્યા છો.'),
(18, 'One good thought can change your whole day.', 'એક સારો વિચાર તમારો આખો દિવસ બદલી શકે છે.'),
(19, 'Start where you are, with what you have.', 'તમે જ્યાં છો ત્યાંથી, જે છે તેનાથી શરૂઆત કરો.'),
(20, 'Discipline is choosing what you want most.', 'સૌથી વધુ જે જોઈએ છે તેને પસંદ કરવું એ શિસ્ત છે.'),
(21, 'Help others and you help yourself.', 'બીજાને મદદ કરો અને તમે પોતાને મદદ કરો છો.'),
(22, 'Time spent learning is never wasted.', 'શીખવામાં વિતાવેલો સમય ક્યારેય વ્યર્થ જતો નથી.'),
(23, 'Be the reason someone smiles today.', 'આજે કોઈના સ્મિતનું કારણ બનો.'),
(24, 'Keep going; the view is better at the top.', 'ચાલતા રહો; ટોચ પરથી દૃશ્ય વધુ સુંદર છે.'),
(25, 'Honesty is the first step to trust.', 'પ્રામાણિકતા વિશ્વાસનું પહેલું પગલું છે.'),
(26, 'Rest if you must, but do not quit.', 'જરૂર પડે તો આરામ કરો, પણ હાર ન માનો.'),
(27, 'Your attitude decides your direction.', 'તમારું વલણ તમારી દિશા નક્કી કરે છે.'),
(28, 'Each sunrise brings a new chance.', 'દરેક સૂર્યોદય નવી તક લાવે છે.'),
(29, 'Think well, speak well, do well.', 'સારું વિચારો, સારું બોલો, સારું કરો.'),
(30, 'Progress, not perfection.', 'પૂર્ણતા નહીં, પ્રગતિ.'),
(31, 'Today is a good day to begin.', 'શરૂઆત કરવા માટે આજનો દિવસ સારો છે.');

-- 2024 is a leap year, so its days give all 366 dates, 29 February among them.
WITH RECURSIVE days(n, d) AS (
    SELECT 1, '2024-01-01'
    UNION ALL
    SELECT n + 1, date(d, '+1 day') FROM days WHERE n < 366
)
INSERT INTO quote (id, date, month, day, category_id, lan_uni, lan_guj)
SELECT days.n, CAST(strftime('%d', d) AS INTEGER), CAST(strftime('%m', d) AS INTEGER), days.n, 0,
       daily.lan_uni, daily.lan_guj
FROM days JOIN daily ON daily.n = (days.n - 1) % 31 + 1
ORDER BY days.n;

INSERT INTO quote (date, month, day, category_id, lan_uni, lan_guj) VALUES
(0, 0, 0, 1, 'Know yourself and you will grow yourself.', 'પોતાને ઓળખો અને તમે પોતાનો વિકાસ કરશો.'),
(0, 0, 0, 1, 'You are stronger than you think.', 'તમે વિચારો છો તેના કરતાં વધુ મજબૂત છો.'),
(0, 0, 0, 1, 'Respect yourself first.', 'પહેલાં પોતાનો આદર કરો.'),
(0, 0, 0, 2, 'Good morning! Wake up with a grateful heart.', 'સુપ્રભાત! આભારી હૃદય સાથે જાગો.'),
(0, 0, 0, 2, 'Good morning! A fresh day, a fresh start.', 'સુપ્રભાત! નવો દિવસ, નવી શરૂઆત.'),
(0, 0, 0, 2, 'Good morning! Make today count.', 'સુપ્રભાત! આજના દિવસને સાર્થક બનાવો.'),
(0, 0, 0, 3, 'Good night! Let the worries of the day rest.', 'શુભ રાત્રિ! દિવસની ચિંતાઓને આરામ આપો.'),
(0, 0, 0, 3, 'Good night! Sleep well and dream big.', 'શુભ રાત્રિ! સારી ઊંઘ લો અને મોટાં સપનાં જુઓ.'),
(0, 0, 0, 3, 'Good night! Tomorrow is a new page.', 'શુભ રાત્રિ! આવતીકાલ એક નવું પાનું છે.'),
(0, 0, 0, 4, 'Happy birthday! May your year be full of joy.', 'જન્મદિવસની શુભેચ્છા! તમારું વર્ષ આનંદથી ભરેલું રહે.'),
(0, 0, 0, 4, 'Happy birthday! Keep smiling and shining.', 'જન્મદિવસની શુભેચ્છા! હસતા રહો અને ચમકતા રહો.'),
(0, 0, 0, 4, 'Happy birthday! One more year of wisdom.', 'જન્મદિવસની શુભેચ્છા! સમજણનું એક વધુ વર્ષ.'),
(0, 0, 0, 5, 'Tears wash the heart; brighter days will come.', 'આંસુ હૃદયને ધોઈ નાખે છે; ઉજળા દિવસો આવશે.'),
(0, 0, 0, 5, 'Sadness is a season, not a lifetime.', 'ઉદાસી એક ઋતુ છે, આખું જીવન નહીં.'),
(0, 0, 0, 5, 'It is fine to feel low; this too shall pass.', 'ઉદાસ લાગવું ઠીક છે; આ સમય પણ જશે.'),
(0, 0, 0, 6, 'Love grows when it is shared.', 'પ્રેમ વહેંચવાથી વધે છે.'),
(0, 0, 0, 6, 'Where there is love, there is life.', 'જ્યાં પ્રેમ છે, ત્યાં જીવન છે.'),
(0, 0, 0, 6, 'Love is patient and love is kind.', 'પ્રેમ ધીરજવાન છે અને પ્રેમ દયાળુ છે.'),
(0, 0, 0, 7, 'Life is short; make it sweet.', 'જીવન ટૂંકું છે; તેને મધુર બનાવો.'),
(0, 0, 0, 7, 'Life is a journey, not a race.', 'જીવન એક યાત્રા છે, દોડ નહીં.'),
(0, 0, 0, 7, 'Enjoy the little things in life.', 'જીવનની નાની બાબતોનો આનંદ માણો.'),
(0, 0, 0, 8, 'I miss you more with every passing day.', 'દરેક વીતતા દિવસ સાથે મને તમારી વધુ યાદ આવે છે.'),
(0, 0, 0, 8, 'Distance means nothing when hearts are close.', 'હૃદય નજીક હોય ત્યારે અંતરનો કોઈ અર્થ નથી.'),
(0, 0, 0, 8, 'You are far, yet always in my thoughts.', 'તમે દૂર છો, છતાં હંમેશાં મારા વિચારોમાં છો.'),
(0, 0, 0, 9, 'I am on a diet: I see food and I eat it.', 'હું ડાયટ પર છું: ખાવાનું જોઉં છું અને ખાઈ જાઉં છું.'),
(0, 0, 0, 9, 'My bed and I are in a very close relationship.', 'મારો અને મારા પલંગનો સંબંધ ખૂબ ગાઢ છે.'),
(0, 0, 0, 9, 'I do not snore; I dream that I am a motorbike.', 'હું નસકોરાં નથી બોલાવતો; હું સપનું જોઉં છું કે હું મોટરસાઇકલ છું.'),
(0, 0, 0, 10, 'You are not alone; reach out and talk.', 'તમે એકલા નથી; કોઈની સાથે વાત કરો.'),
(0, 0, 0, 10, 'Even the darkest night ends with a sunrise.', 'સૌથી અંધારી રાત પણ સૂર્યોદય સાથે પૂરી થાય છે.'),
(0, 0, 0, 10, 'One small step today is enough.', 'આજે એક નાનું પગલું પૂરતું છે.'),
(0, 0, 0, 11, 'Congratulations! Your hard work has paid off.', 'અભિનંદન! તમારી મહેનત ફળી છે.'),
(0, 0, 0, 11, 'Wonderful news! I am so happy for you.', 'અદ્ભુત સમાચાર! હું તમારા માટે ખૂબ ખુશ છું.'),
(0, 0, 0, 11, 'Well done! You truly deserve this.', 'શાબાશ! તમે ખરેખર આને લાયક છો.');
