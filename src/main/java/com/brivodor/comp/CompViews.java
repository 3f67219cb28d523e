/*
 * Builds a panel with a list of questions and answers, a list of votes, and edit and home buttons.
 * Tapping a question shows its full text. Tapping an open vote asks for a side, and submitVote
 * then counts the visit toward a full-screen ad, sends the new counts and reloads. The edit button
 * collects a complaint and submits it after a session connect. Every load ends in refresh, which
 * rereads questions from QuestionApi and votes from the local database, rebinds the rows, and
 * stores the lists that all click handlers index into.
 */
package com.brivodor.comp;

import android.content.Context;
import android.view.View;

import com.mcu.game.mom.play.game.free.R;

import core.kit.util.tools.Navigator;
import common.util.StringUtil;
import engine.kit.util.widget.ViewItem;
import engine.kit.util.widget.ListBox;
import engine.kit.util.widget.ItemAdapter;
import engine.kit.util.widget.Toaster;
import engine.kit.panel.base.BasePanel;
import app.data.local.LocalDatabase;
import app.data.model.Complaints;
import app.data.model.Questions;
import app.data.model.Votes;
import app.ads.FullScreenAdDialogs;
import app.service.api.ComplaintApi;
import app.service.api.QuestionApi;
import app.service.api.SessionApi;
import app.service.api.VoteApi;
import engine.game.dialog.ConfirmDialog;
import app.service.dialog.InputDialog;
import engine.game.dialog.InfoDialog;

import java.util.ArrayList;

public class CompViews
{
    private CompViews() {
    }

    public static CompBody createBody(Context context, View parentView) {
        return new CompBody(context, parentView);
    }


    //==================================================
    public static class CompBody extends BasePanel
    {
        public ListBox.Controller questionList;
        public ListBox.Controller voteList;
        public ViewItem.Holder complaintTitle;
        public ViewItem.Holder voteTitle;
        public ViewItem.Holder editButton;
        public ViewItem.Holder homeButton;
        private ArrayList<Questions.Question> questions;
        private ArrayList<Votes.Vote> votes;
        private CompSelectListener listener;
        private FullScreenAdDialogs.FullScreenAdDialog adHelper;


        private CompBody(final Context context, View parentView) {
            super(context, parentView, R.layout.compbody_list);
            setMode(1);
            // The click handler reads questions when the tap happens, so the selection indexes
            // whatever list refresh stored last.
            questionList = ListBox.create(context, panelView, R.id.listView, R.layout.compbody_list_adapt)
                    .setOnItemClick(new ListBox.Controller.ItemClickListener() {
                @Override
                public void onItemClick(final int selection) {
                    final String linefeed = "\n";
                    // The dialog body is "Q: " and the title, a newline, the content, a blank
                    // line, then "A: " and the answer.
                    InfoDialog.create(context, true)
                            .setContent(R.drawable.hint, "답변", "Q: " + questions.get(selection).getTitle() + linefeed + questions.get(selection).getContent()
                                    + linefeed + linefeed + "A: " + questions.get(selection).getAnswer())
                            .show();
                }
            });

            voteList = ListBox.create(context, panelView, R.id.listVoteView, R.layout.compbody_vote_adapt)
                    .setOnItemClick(new ListBox.Controller.ItemClickListener() {
                @Override
                public void onItemClick(final int index) {
                    // A vote whose closed flag is 1 only shows a toast and opens no dialog. Any
                    // other value is treated as open.
                    if (votes.get(index).getClosed() == 1) {
                        Toaster.make(context, "선택하신 투표는 이미 마감되었습니다. 감사합니다").show();
                        return;
                    }

                    final String titleText = "투표하기";
                    // The dialog shows the vote's question and the two side names. The user's
                    // choice arrives as pick in the listener below.
                    ConfirmDialog.create(context, true)
                            .setTexts(
                            titleText,
                            votes.get(index).getQuestion(),
                            votes.get(index).getLeftName(),
                            votes.get(index).getRightName()
                            )
                            .setListener(new ConfirmDialog.ConfirmView.ChoiceListener() {
                        @Override
                        public void onChoice(int pick) {
                            // The ad helper is prepared on every choice, before pick is checked,
                            // so that submitVote can display it when the history count rolls over.
                            adHelper = FullScreenAdDialogs.create(context).prepare();
                            // Both counts start from the vote's stored ones. Pick 1
                            // adds to the left and pick 2 to the right. Any other pick returns
                            // without voting. With left 4, right 7 and pick 1, the call is
                            // submitVote(7, 5, index).
                            int rightCount = votes.get(index).getRightCount();
                            int leftCount = votes.get(index).getLeftCount();
                            if (pick == 1) {
                                leftCount++;
                            }
                            else if (pick == 2) {
                                rightCount++;
                            }
                            else {
                                return;
                            }
                            submitVote(rightCount, leftCount, index);
                        }
                    });
                }
            });

            complaintTitle = ViewItem.find(context, panelView, R.id.groBarTitle1).setText("불만해결");
            voteTitle = ViewItem.find(context, panelView, R.id.groBarTitle2).setText("투표참여");

            editButton = ViewItem.find(context, panelView, R.id.groBar1).setPressFade().setIcon(R.drawable.edit).setOnClick(new ViewItem.Holder.ClickListener() {
                @Override
                public void onClick() {
                    final String titleText = "불만 제보";
                    final String msgText = "불편한 사항이 있으시군요.\n저에게 알려 주시면, 최대한 반영하도록 하겠습니다.\n감사합니다.";
                    final String yesText = null;
                    final String noText = null;

                    InputDialog.create(context, true)
                            .setContent(titleText, msgText, yesText, noText).setOnInput(new InputDialog.Builder.InputListener() {
                        @Override
                        public void onInput(int ok, final String text) {
                            // Only the text decides whether anything is sent. An empty one sends
                            // nothing, whatever ok holds.
                            if (StringUtil.isNotEmpty(text)) {
                                SessionApi.get(context).connect(new SessionApi.Callbacks.ConnectListener() {
                                    @Override
                                    public void onConnected(boolean success, int resultCode) {
                                        // The complaint is submitted with a null user ID once the
                                        // connect callback fires, whether or not success is true.
                                        submitComplaint(text, null);
                                    }
                                });
                            }
                        }
                    });
                }
            });

            homeButton = ViewItem.find(context, panelView, R.id.groBarHome).setPressFade().setOnClick(new ViewItem.Holder.ClickListener() {
                @Override
                public void onClick() {
                    Navigator.of(context).goHome();
                }
            });


            // Both loads ignore their results and call refresh. Whichever finishes first binds the
            // lists with what is available at that point, and the second rebinds both lists.
            QuestionApi.get(context).load(new QuestionApi.Callbacks.LoadListener() {
                @Override
                public void onLoaded(int resultCode, ArrayList<Questions.Question> qaItems) {
                    refresh();
                }
            });

            VoteApi.get(context).load(new VoteApi.Callbacks.ResultListener() {
                @Override
                public void onResult(boolean success, int resultCode) {
                    refresh();
                }
            });
        }



        //==================================================
        private void notifySelected(int index) {
            if (listener != null) {
                listener.onSelect(index);
            }
        }


        //==================================================
        private void submitComplaint(String msg, String userID) {
            final ComplaintApi.Callbacks.SubmitListener callback = new ComplaintApi.Callbacks.SubmitListener() {
                @Override
                public void onSubmitted(boolean accepted, int resultItemID, ArrayList<Complaints.Complaint> todoItems) {
                    // The toast text depends only on accepted. The returned ID and the complaint
                    // list are not read here.
                    String msg = accepted ?
                            "반영 되었습니다. 감사합니다." :
                            "저장에 실패했습니다. 잠시 후 다시 시도해 주세요."
                            ;

                    Toaster.make(context, msg).show();
                }
            };

            ComplaintApi.get(context).submit(msg, userID, callback);
        }


        //==================================================
        private void submitVote(int rightCount, int leftCount, final int index) {
            final String info = "잠시만 기다려주세요";
            // The toast appears before the history count and the network call, so it shows even if
            // the vote request later fails.
            Toaster.make(context, info).show();

            // Counts 0 to 3 are increased by one. A count
            // above 3 is reset to 0 and the ad is shown. Starting from 0, the ad appears on every
            // fifth vote.
            int historyValue = votes.get(index).getHistoryCount();
            if (historyValue <= 3) {
                // The count is stored by vote ID in the local database, incremented from the value
                // on the vote object refresh last loaded.
                LocalDatabase.get(context).votes().setHistoryCount(votes.get(index).getId(), votes.get(index).getHistoryCount() + 1);
            }
            else {
                LocalDatabase.get(context).votes().setHistoryCount(votes.get(index).getId(), 0);
                // Displays the ad prepared in onChoice, so this path relies on that prepare call
                // having run for the current choice.
                adHelper.display(9, true, false, null);
            }

            // Sends the counts computed from the list as last loaded. Whatever the result, it then
            // runs a vote load and refreshes, so the rows are reread from the local database.
            VoteApi.get(context).vote(votes.get(index).getId(), rightCount, leftCount, new VoteApi.Callbacks.ResultListener() {
                @Override
                public void onResult(boolean success, int resultCode) {
                    VoteApi.get(context).load(new VoteApi.Callbacks.ResultListener() {
                        @Override
                        public void onResult(boolean success, int resultCode) {
                            refresh();
                        }
                    });
                }
            });
        }

        public void refresh() {
            // The list is stored in the field so that the click and bind handlers index the same
            // list the adapter was given.
            questions = QuestionApi.get(context).getQuestions();
            questionList.setItems(questions).setBinder(new ItemAdapter.Binding.BindListener()
            {
                @Override
                public void onBind(View body, ArrayList items, int index) {
                    ViewItem.Holder titleHeader = ViewItem.find(context, body, R.id.groTitle);
                    titleHeader.setText(questions.get(index).getTitle());

                    ViewItem.Holder descHeader = ViewItem.find(context, body, R.id.groDesc);
                    // Each row shows the question's title and its answer; the question content
                    // appears only in the tap dialog.
                    descHeader.setText(questions.get(index).getAnswer());
                }
            });

            // Votes are reread from the local database on every refresh, which picks up history
            // counts written by submitVote.
            votes = LocalDatabase.get(context).votes().getList();
            voteList.setItems(votes).setBinder(new ItemAdapter.Binding.BindListener()
            {
                @Override
                public void onBind(View body, ArrayList items, int index) {
                    ViewItem.Holder headerTitle = ViewItem.find(context, body, R.id.groTitle);
                    ViewItem.Holder headerLeftName = ViewItem.find(context, body, R.id.groLeftName);
                    ViewItem.Holder headerLeftCount = ViewItem.find(context, body, R.id.groLeftCount);
                    ViewItem.Holder headerRightName = ViewItem.find(context, body, R.id.groRightName);
                    ViewItem.Holder headerRightCount = ViewItem.find(context, body, R.id.groRightCount);

                    headerTitle.setText(votes.get(index).getTitle());
                    headerLeftName.setText(votes.get(index).getLeftName());
                    // Counts are shown as plain decimal strings, so a left count of 5 appears as
                    // "5".
                    headerLeftCount.setText(String.valueOf(votes.get(index).getLeftCount()));
                    headerRightName.setText(votes.get(index).getRightName());
                    headerRightCount.setText(String.valueOf(votes.get(index).getRightCount()));
                }
            });
        }

        public CompBody setListener(CompSelectListener listener) {
            this.listener = listener;
            // Returns the panel so that calls can be chained.
            return this;
        }



        //==================================================
        public static interface CompSelectListener {
            void onSelect(int index);
        }
    }
}
